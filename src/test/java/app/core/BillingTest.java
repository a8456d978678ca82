/*
 * Robolectric tests of the billing SDK together with the app's paywall listener, button mapping
 * and subscription check. startBilling starts the SDK before every test, and the last two tests
 * read the result of a restore through a state flow.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.caltalia.sdk.Caltalia;
import com.caltalia.sdk.domain.CaltaliaPaywall;
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingButtonUi;
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingUtils;
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingUtilsKt;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.caltalia.listener.CaltaliaPaywallListener;
import app.domain.PurchaseState;
import app.domain.SubscriptionActive;
import app.domain.SubscriptionInactive;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    private Application app;

    @Before
    public void startBilling() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test so that every SDK call below finds the SDK started.
        Caltalia.INSTANCE.start(app, "test-key");
    }

    /** The app's listener gets the paywalls; the subscription paywall is complete, the coin packs have no period. */
    @Test
    public void listenerReceivesPaywallsOfThePlacements() {
        // getPaywalls is read right after construction, so the paywalls must be available without
        // waiting.
        CaltaliaPaywallListener listener = new CaltaliaPaywallListener();

        CaltaliaPaywall main = null;
        CaltaliaPaywall gems = null;
        for (CaltaliaPaywall paywall : listener.getPaywalls()) {
            // If several paywalls match, the last one wins; if none does, main or gems stays null.
            if (paywall.getDefault()) main = paywall;
            if (paywall.getName().equals("gems")) gems = paywall;
        }
        assertTrue(BillingUtilsKt.isFullyLoaded(main));
        assertFalse(BillingUtilsKt.isFullyLoaded(gems));
    }

    /** The paywall's buttons show the products' prices; the plan cheaper per year gets the discount. */
    @Test
    public void paywallButtonsShowPricesAndDiscount() {
        // Buttons follow the product order of the first paywall: weekly at index 0, yearly at 1.
        List<BillingButtonUi> buttons = BillingUtils.INSTANCE.productsToButtons(Caltalia.INSTANCE.paywalls().get(0).getProducts());

        assertEquals("Weekly", buttons.get(0).getTitle());
        assertEquals("$6.99/week", buttons.get(0).getDesc());
        assertEquals("Yearly", buttons.get(1).getTitle());
        assertEquals("$49.99/year", buttons.get(1).getDesc());
        // Matches 49.99 / 52 ≈ 0.961, shown to two decimals.
        assertEquals("($ 0.96/week)", buttons.get(1).getAlternativePrice());
        assertEquals(Integer.valueOf(85), buttons.get(1).getDiscount());
    }

    /** Restoring finds nothing bought: the app's check ends inactive. */
    @Test
    public void restoreWithoutPurchaseLeavesUserUnsubscribed() {
        // Seeded with Restored so that the assertion can only pass if the check replaces the
        // value.
        MutableStateFlow<PurchaseState> state = StateFlowKt.MutableStateFlow(PurchaseState.Restored.INSTANCE);

        // The assertion follows at once, so the callback must run before restorePurchases returns.
        Caltalia.INSTANCE.restorePurchases(new SubscriptionCheckAction(state));

        assertSame(SubscriptionInactive.INSTANCE, state.getValue());
    }

    /** After a test lets one purchase through, the app's restore check sees the subscription. */
    @Test
    public void purchaseSetByTestMakesUserSubscribed() {
        // A real started activity, since purchase takes one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CaltaliaPaywall main = Caltalia.INSTANCE.paywalls().get(0);
        // Called before purchase so that this purchase is approved.
        Caltalia.INSTANCE.approveNextPurchaseForTest();
        Caltalia.INSTANCE.purchase(activity, main.getProducts().get(0), null, null, null, false, result -> Unit.INSTANCE);
        // A fresh flow seeded with Restored, for the same reason as in the test above.
        MutableStateFlow<PurchaseState> state = StateFlowKt.MutableStateFlow(PurchaseState.Restored.INSTANCE);

        Caltalia.INSTANCE.restorePurchases(new SubscriptionCheckAction(state));

        assertEquals(SubscriptionActive.INSTANCE, state.getValue());
    }
}

/*
 * Supplies a fragment's default view-model creation extras on demand. invoke dispatches on kind,
 * createExtras calls ExtrasLookup.requireExtras with the stored fragment, and that result is
 * returned as the action's value. The kind changes no behaviour, because every branch, default
 * included, makes the same call with the same arguments. Nothing is cached, so each invoke
 * performs a new lookup against the fragment as it is at that moment.
 */
package app.chat;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.play_billing.ExtrasLookup;

import functions.VoidAction;
import reflect.Lambda;
import viewmodel.ModelCreationExtras;

/**
 * Extends Lambda and implements VoidAction so it can be handed to code that expects a no-argument
 * producer of an object; the object produced is the lookup result.
 */
public final class ExtrasProvider extends Lambda implements VoidAction {

    /**
     * Selector fixed at construction; values 0 to 28 have their own branches and any other value,
     * negative ones included, reaches the default, all with the same result.
     */
    public final int kind;

    /**
     * The fragment passed to the lookup on every call; despite the field name it holds a Fragment,
     * and this object keeps a strong reference to it for as long as the object lives.
     */
    public final Fragment activity;

    /**
     * Both fields are final, so the kind and the fragment cannot change after construction;
     * super(0) is the only base set-up.
     */
    public ExtrasProvider(Fragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.activity = fragment;
    }

    /**
     * Gets the extras by asking ExtrasLookup for the fragment's default view-model creation
     * extras; the switch only chooses among identical calls, so kind 0 and kind 40 run the same
     * lookup and return its result unchanged.
     */
    public final ModelCreationExtras createExtras() {
        switch (kind) {
            case 0:
                // The second argument is a fixed text passed along with the fragment; every branch
                // passes exactly the same text.
                ModelCreationExtras defaultViewModelCreationExtras = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            case 1:
                ModelCreationExtras defaultViewModelCreationExtras2 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras2;
            case 2:
                ModelCreationExtras defaultViewModelCreationExtras3 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras3;
            case 3:
                ModelCreationExtras defaultViewModelCreationExtras4 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras4;
            case 4:
                ModelCreationExtras defaultViewModelCreationExtras5 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras5;
            case 5:
                ModelCreationExtras defaultViewModelCreationExtras6 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras6;
            case 6:
                ModelCreationExtras defaultViewModelCreationExtras7 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras7;
            case 7:
                ModelCreationExtras defaultViewModelCreationExtras8 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras8;
            case 8:
                ModelCreationExtras defaultViewModelCreationExtras9 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras9;
            case 9:
                ModelCreationExtras defaultViewModelCreationExtras10 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras10;
            case 10:
                ModelCreationExtras defaultViewModelCreationExtras11 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras11;
            case 11:
                ModelCreationExtras defaultViewModelCreationExtras12 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras12;
            case 12:
                ModelCreationExtras defaultViewModelCreationExtras13 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras13;
            case 13:
                ModelCreationExtras defaultViewModelCreationExtras14 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras14;
            case 14:
                ModelCreationExtras defaultViewModelCreationExtras15 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras15;
            case 15:
                ModelCreationExtras defaultViewModelCreationExtras16 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras16;
            case 16:
                ModelCreationExtras defaultViewModelCreationExtras17 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras17;
            case 17:
                ModelCreationExtras defaultViewModelCreationExtras18 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras18;
            case 18:
                ModelCreationExtras defaultViewModelCreationExtras19 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras19;
            case 19:
                ModelCreationExtras defaultViewModelCreationExtras20 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras20;
            case 20:
                ModelCreationExtras defaultViewModelCreationExtras21 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras21;
            case 21:
                ModelCreationExtras defaultViewModelCreationExtras22 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras22;
            case 22:
                ModelCreationExtras defaultViewModelCreationExtras23 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras23;
            case 23:
                ModelCreationExtras defaultViewModelCreationExtras24 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras24;
            case 24:
                ModelCreationExtras defaultViewModelCreationExtras25 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras25;
            case 25:
                ModelCreationExtras defaultViewModelCreationExtras26 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras26;
            case 26:
                ModelCreationExtras defaultViewModelCreationExtras27 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras27;
            case 27:
                ModelCreationExtras defaultViewModelCreationExtras28 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras28;
            case 28:
                ModelCreationExtras defaultViewModelCreationExtras29 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras29;
            // Reached for kind values outside 0 to 28, for example 29 or -1, and returns the same
            // lookup result as the numbered cases.
            default:
                ModelCreationExtras defaultViewModelCreationExtras30 = ExtrasLookup.requireExtras(this.activity, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras30;
        }
    }

    /**
     * Entry point for callers holding this as a VoidAction; every kind delegates to createExtras,
     * so the returned Object is whatever that lookup produced.
     */
    @Override // functions.VoidAction
    public Object invoke() {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
                // No work happens here beyond the delegation, so a failure inside the lookup
                // propagates straight to the caller of invoke.
                return createExtras();
            // Kinds outside 0 to 28 take this path and still delegate, so no kind value makes
            // invoke skip the lookup.
            default:
                return createExtras();
        }
    }
}

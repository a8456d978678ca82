/*
 * Supplies view-model creation extras on demand as a zero-argument function. invoke forwards to
 * getExtras, which obtains an owner from the stored producer through a static call. When that
 * owner implements HasDefaultViewModelProviderFactory, getExtras returns the owner's default
 * extras; otherwise it falls back to CreationExtras.Empty. classId picks a switch branch in both
 * methods, but every branch runs the same code, so instances differ only in their producer.
 */
package app.chat;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Extends Lambda with arity 0, so Kotlin callers can use it as a function that takes no arguments
 * and returns CreationExtras.
 */
public final class OwnerExtrasSupplier extends Lambda implements Function0 {
    /**
     * Only picks a branch; the values 0 through 9 and any other value all produce the same result.
     */
    public final int classId;
    /**
     * The source the owner is obtained from on each call; it is set once in the constructor.
     */
    public final de.h_2 $extrasProducer;

    public OwnerExtrasSupplier(de.h_2 extrasProducer, int classId) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.classId = classId;
        this.$extrasProducer = extrasProducer;
    }

    // Creation extras of the owner, or the empty extras when it has no default factory
    public final CreationExtras getExtras() {
        int classId = this.classId;
        // Stays null unless the owner passes the instanceof test; a null here selects the empty
        // fallback.
        HasDefaultViewModelProviderFactory factory = null;
        de.h_2 extrasProducer = this.$extrasProducer;
        switch (classId) {
            case 0: {
                // The owner is fetched again on every call, and nothing is cached in this class.
                g1.l1_2 owner = com.bumptech.glide.e_2.h(extrasProducer);
                // instanceof is also false for null, so a null owner yields the empty extras.
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                }
                // For example, an owner implementing HasDefaultViewModelProviderFactory gives back
                // its own getDefaultViewModelCreationExtras(), while any other owner gets
                // CreationExtras.Empty.INSTANCE.
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 1: {
                g1.l1_2 owner = com.bumptech.glide.e_2.h(extrasProducer);
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                }
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 2: {
                g1.l1_2 owner = com.bumptech.glide.e_2.h(extrasProducer);
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                }
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 3: {
                g1.l1_2 owner = com.bumptech.glide.e_2.h(extrasProducer);
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                }
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 4: {
                g1.l1_2 owner = com.bumptech.glide.e_2.h(extrasProducer);
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                }
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 5: {
                g1.l1_2 owner = com.bumptech.glide.e_2.h(extrasProducer);
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                }
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 6: {
                g1.l1_2 owner = com.bumptech.glide.e_2.h(extrasProducer);
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                }
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 7: {
                g1.l1_2 owner = com.bumptech.glide.e_2.h(extrasProducer);
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                }
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 8: {
                g1.l1_2 owner = com.bumptech.glide.e_2.h(extrasProducer);
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                }
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 9: {
                g1.l1_2 owner = com.bumptech.glide.e_2.h(extrasProducer);
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                }
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // Reached for a classId outside 0 to 9, such as -1 or 10, and behaves exactly like the
            // numbered cases.
            default: {
                g1.l1_2 owner = com.bumptech.glide.e_2.h(extrasProducer);
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                }
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
        }
    }

    /**
     * Called with no arguments. It returns the CreationExtras built by getExtras, typed as Object
     * to satisfy Function0.
     */
    @Override
    public final Object invoke() {
        // Each branch calls getExtras, which switches again on the same classId.
        switch (this.classId) {
            case 0:
                return getExtras();
            case 1:
                return getExtras();
            case 2:
                return getExtras();
            case 3:
                return getExtras();
            case 4:
                return getExtras();
            case 5:
                return getExtras();
            case 6:
                return getExtras();
            case 7:
                return getExtras();
            case 8:
                return getExtras();
            case 9:
                return getExtras();
            default:
                return getExtras();
        }
    }
}

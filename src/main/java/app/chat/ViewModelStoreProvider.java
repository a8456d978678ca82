/*
 * Lazily supplies a ViewModel store. invoke dispatches on kind, and createViewModelStore resolves
 * the lazy owner through LazyOwners.resolve and returns that owner's store. Every kind, default
 * included, runs the same call, so kind never changes the result. The owner is not resolved when
 * this object is built, only when invoke runs, and resolution is repeated on each call.
 */
package app.chat;

import com.bumptech.glide.LazyOwners;

import functions.VoidAction;
import lazy.LazyValue;
import lifecycle.ModelStore;
import reflect.Lambda;

public final class ViewModelStoreProvider extends Lambda implements VoidAction {

    public final int kind;

    /**
     * Deferred owner; the constructor never touches it, so any failure in resolving it surfaces
     * from invoke rather than at construction.
     */
    public final LazyValue owner;

    public ViewModelStoreProvider(LazyValue lazyOwner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = lazyOwner;
    }

    /**
     * Values 0 to 9 and the default all resolve the owner and read getViewModelStore, so kind 3
     * and kind 12 give the same store.
     */
    public final ModelStore createViewModelStore() {
        ModelStore viewModelStore;
        switch (kind) {
            case 0:
                viewModelStore = LazyOwners.resolve(this.owner).getViewModelStore();
                break;
            case 1:
                viewModelStore = LazyOwners.resolve(this.owner).getViewModelStore();
                break;
            case 2:
                viewModelStore = LazyOwners.resolve(this.owner).getViewModelStore();
                break;
            case 3:
                viewModelStore = LazyOwners.resolve(this.owner).getViewModelStore();
                break;
            case 4:
                viewModelStore = LazyOwners.resolve(this.owner).getViewModelStore();
                break;
            case 5:
                viewModelStore = LazyOwners.resolve(this.owner).getViewModelStore();
                break;
            case 6:
                viewModelStore = LazyOwners.resolve(this.owner).getViewModelStore();
                break;
            case 7:
                viewModelStore = LazyOwners.resolve(this.owner).getViewModelStore();
                break;
            case 8:
                viewModelStore = LazyOwners.resolve(this.owner).getViewModelStore();
                break;
            case 9:
                viewModelStore = LazyOwners.resolve(this.owner).getViewModelStore();
                break;
            default:
                viewModelStore = LazyOwners.resolve(this.owner).getViewModelStore();
                break;
        }
        return viewModelStore;
    }

    /**
     * Called where a no-argument VoidAction is expected; returns createViewModelStore's result for
     * every kind.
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
                return createViewModelStore();
            default:
                return createViewModelStore();
        }
    }
}

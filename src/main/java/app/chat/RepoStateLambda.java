/*
 * Suspending two-argument function that maps a RepositoryState to the view model's messages field.
 * invoke builds a fresh instance through create and runs it at once. The state is used only by the
 * cast, and the result is read from the view model without suspending.
 */
package app.chat;

import app.data.RepositoryState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RepoStateLambda extends SuspendLambda implements Function2 {
    public final ChatViewModel repository;

    public RepoStateLambda(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.repository = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RepoStateLambda(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        // A first argument that is not a RepositoryState throws ClassCastException here.
        return ((RepoStateLambda) create((RepositoryState) state, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        xf.l_2.C(result);
        // The incoming state has no effect; any state yields the current messages value.
        return this.repository.messages;
    }
}

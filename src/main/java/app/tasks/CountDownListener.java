/*
 * Lets a thread wait until a task settles in any way: one instance is registered as success,
 * failure and cancel listener, and each callback counts the shared latch down.
 */
package app.tasks;

import java.util.concurrent.CountDownLatch;

/**
 * Implementation of {@link SuccessListener}, {@link FailureListener} and
 {@link CancelListener}.
 */
public final class CountDownListener
	implements SuccessListener, FailureListener, CancelListener
{

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onCanceled()
	{
		this.latch.countDown();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onFailure(Exception exception)
	{
		this.latch.countDown();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onSuccess(Object result)
	{
		this.latch.countDown();
	}

	/**
	 * The count starts at 1, so the first callback releases waiting threads; later countDown calls
	 * leave the count at zero.
	 */
	public final CountDownLatch latch = new CountDownLatch(1);

}

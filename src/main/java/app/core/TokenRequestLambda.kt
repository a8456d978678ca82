/*
 * Works as a one-argument callback whose behaviour depends on kind. Any kind other than 0 queues
 * an integrity token request carrying the session nonce. It then registers a kind-0 instance of
 * itself, wrapped in a TaskListenerAdapter, and an IntegrityTaskListener on the resulting task.
 * Kind 0 assigns the session's items.
 */
package app.core

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import domain.EmptyItems
import domain.ListHolder
import listeners.TaskListenerAdapter

class TokenRequestLambda(
    val session: IntegritySession,
    val kind: Int,
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (kind) {
            // Kind 0: a token arrived, so the cached items are refreshed.
            0 -> {
                session.items = if (!"".isBlank()) {
                    val type = object : TypeToken<List<Any>>() {}.type
                    val list = Gson().fromJson<List<Any>>("", type)
                    ListHolder(list)
                } else {
                    EmptyItems
                }
            }

            // Other kinds: request a token from the provider, bound to the session nonce.
            else -> {
                // The value must be a ja.o_2 here; anything else throws ClassCastException.
                val response = value as ja.o_2
                // The nonce is created once per IntegritySession, so every request made through
                // the same session carries the same nonce.
                val nonce = session.nonce
                val cloudProjectNumber = response.b
                val sessionId = response.c
                val requestInfo = response.a
                val integrityClient = requestInfo.a

                integrityClient.a.b("requestExpressIntegrityToken(%s)", sessionId)

                val taskCompletionSource = b9.j_2()

                val requestConsumer = ja.g_2(
                    integrityClient, taskCompletionSource, nonce, cloudProjectNumber, sessionId, taskCompletionSource
                )
                val taskQueue = integrityClient.e

                val taskPost = oa.r_2(taskQueue, taskCompletionSource, taskCompletionSource, requestConsumer)

                // The request only runs once it is posted to the queue's handler.
                taskQueue.a().post(taskPost)

                // This instance shares the session, so kind 0 writes its items into the same
                // IntegritySession that sent the request.
                val postLogic = TokenRequestLambda(session, 0)

                val checkLambda = TaskListenerAdapter(2, postLogic)

                val task = taskCompletionSource.a
                task.g(b9.k_2.a, checkLambda)

                // A second, separate listener on the same task, tied to the same session.
                task.d(IntegrityTaskListener(session, 1))
            }
        }
    }
}

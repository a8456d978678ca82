package scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** Names the coroutine context in which a shared flow is kept running. */
class CoroutineContextOwner(val context: CoroutineContext = Dispatchers.IO)

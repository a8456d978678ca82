/*
 * An empty class plus a holder that exposes its latest instance through one atomic reference.
 */
package snapshot

import java.util.concurrent.atomic.AtomicReference

/** A value captured at one moment; CoinsAnimator stores the latest one in a SnapshotHolder. */
class Snapshot

interface SnapshotHolder {
    val latest: AtomicReference<Snapshot>
}

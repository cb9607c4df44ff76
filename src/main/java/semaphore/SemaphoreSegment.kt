/*
 * This is one segment of a segmented concurrent structure used by the semaphore. Each segment has
 * Semaphores.segmentSize() slots in an atomic array. A cancelled waiter's slot is overwritten with
 * a marker, and the base class is then told that the slot is cleaned.
 */
package semaphore

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext
import segments.ConcurrentSegment

internal class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pinCnt: Int) : ConcurrentSegment<SemaphoreSegment>(id, prev, pinCnt) {
    /**
     * The array length matches slotCount(), so indexes from 0 until slotCount() map one to one
     * onto the slots.
     */
    val segments = AtomicReferenceArray<Any?>(Semaphores.segmentSize())
    
    override fun slotCount(): Int = Semaphores.segmentSize()
    
    // Marks the slot as cancelled and lets the segment account for the freed slot.
    override fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext) {
        // The marker is written before onSlotCleaned, so the slot already reads as cancelled when
        // the segment updates its count.
        segments.set(index, Semaphores.cancelledMarker())
        onSlotCleaned()
    }
    
    override fun toString(): String = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}

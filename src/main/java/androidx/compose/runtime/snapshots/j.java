/*
 * Indexed min-heap of int priorities. b holds the values in heap order and c the handle at each
 * heap position. d_3 maps each handle to its position, and each free handle to the next free one,
 * starting from e. a inserts a value and returns a handle that stays valid as entries move, and b
 * swaps two positions and repairs both maps.
 */
package androidx.compose.runtime.snapshots;

public final class j {
    public int a;
    public int[] b;
    public int[] c;
    public int[] d_3;
    public int e;

    public final int a(int priority) {
        int newSize = this.a + 1;
        int[] values = this.b;
        int capacity = values.length;
        // Values and handles grow together by doubling, so c always matches b's length.
        if (newSize > capacity) {
            int newCapacity = capacity * 2;
            int[] newValues = new int[newCapacity];
            int[] newHandles = new int[newCapacity];
            androidx.compose.animation.core.d.H(0, 14, values, newValues);
            androidx.compose.animation.core.d.H(0, 14, this.c, newHandles);
            this.b = newValues;
            this.c = newHandles;
        }
        int index = this.a;
        this.a = index + 1;
        int slotCapacity = this.d_3.length;
        // The larger table is prelinked so handles past the old length join the free chain.
        if (this.e >= slotCapacity) {
            int newSlotCapacity = slotCapacity * 2;
            int[] newSlots = new int[newSlotCapacity];
            // Each free slot points to the next one.
            for (int slot = 0; slot < newSlotCapacity; slot++) {
                newSlots[slot] = slot + 1;
            }
            androidx.compose.animation.core.d.H(0, 14, this.d_3, newSlots);
            this.d_3 = newSlots;
        }
        int handle = this.e;
        int[] slots = this.d_3;
        // Pops the free handle: e moves to the next link, then the slot is reused to hold the heap
        // position.
        this.e = slots[handle];
        int[] heapValues = this.b;
        heapValues[index] = priority;
        this.c[index] = handle;
        slots[handle] = index;
        int value = heapValues[index];
        // Sift the new entry up while its parent is larger.
        while (index > 0) {
            // Parent of position index; e.g. index 4 gives ((5)>>1)-1 = 1, and index 2 gives 0.
            int parent = ((index + 1) >> 1) - 1;
            if (heapValues[parent] <= value) {
                break;
            }
            b(parent, index);
            index = parent;
        }
        return handle;
    }

    public final void b(int first, int second) {
        int[] values = this.b;
        int[] handles = this.c;
        int[] slots = this.d_3;
        int value = values[first];
        values[first] = values[second];
        values[second] = value;
        int handle = handles[first];
        handles[first] = handles[second];
        handles[second] = handle;
        slots[handles[first]] = first;
        slots[handles[second]] = second;
    }
}

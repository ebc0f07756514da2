/*
 * Stores returned objects in a fixed array used as a stack. recycle and release push at index
 * count, and acquire pops from count - 1, so the last object returned is handed out first.
 */
package pool

/**
 * 泛型物件池，使用陣列作為內部容器實作 LIFO（後進先出）策略。
 *
 * @property items 內部存放可用物件的容器。
 * @property count 目前可用物件的數量。
 */
class ObjectPool<T> {

    /**
     * 內部使用的陣列。
     * 陣列容量為最大允許數量，並作為 LIFO 堆疊使用。
     */
    private val items: Array<Any?>

    /** 目前池中實際存放的元素數量。 */
    private var count = 0

    /**
     * 建立一個自訂容量的物件池。
     *
     * @param maxSize 可回收的最大數量，必須為正整數。
     * @throws IllegalArgumentException 當 [maxSize] 小於等於 0 時拋出。
     */
    constructor(maxSize: Int) {
        // The array size is fixed here, so maxSize caps how many objects the pool can ever hold at
        // once.
        if (maxSize <= 0) throw IllegalArgumentException("The max pool size must be > 0")
        items = arrayOfNulls(maxSize)
    }

    /**
     * 建立預設容量（256）的物件池。
     */
    constructor() {
        items = arrayOfNulls(256)
    }

    /**
     * 取得一個可用物件，若池為空則回傳 null。
     *
     * @return 池中最近回收的物件，若池中無物件則為 null。
     */
    public fun acquire(): T? {
        return if (count > 0) {
            val lastItem = items[count - 1]
            // Clearing the slot keeps the pool from holding a reference to an object it has handed
            // out.
            items[count - 1] = null
            count--
            lastItem as? T
        } else {
            null
        }
    }

    /**
     * 回收一個物件，若池已滿則不會存入。
     *
     * 不檢查重複。
     *
     * @param item 欲回收的物件。
     */
    public fun recycle(item: T) {
        // A full pool drops the item without any signal to the caller.
        if (count < items.size) {
            items[count] = item
            count++
        }
    }

    /**
     * 線性搜尋池中是否已有相同物件，避免重複加入。
     *
     * @param instance 欲放回池中的物件。
     * @throws IllegalStateException 若物件已存在於池中。
     * @return 成功存入池中回傳 true，否則為 false（池已滿）。
     */
    public fun release(instance: Any): Boolean {
        // Compares by identity, so an equal but distinct object is still accepted, while a repeat
        // of the same instance throws IllegalStateException.
        for (i in 0..<count) check(items[i] !== instance) { "Already in the pool!" }

        if (count < items.size) {
            items[count] = instance
            count++
            return true
        }

        // Unlike recycle, release reports a full pool by returning false.
        return false
    }
}

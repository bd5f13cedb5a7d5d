package com.prisatro.app.util

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.WeakHashMap

/**
 * This utility class allows to watch for unused references of given objects. This is useful to handle needed teardown
 * of any resource whose existence is tied to another object. Think of inner classes holding a reference to a resource
 * and enclosing type. With this utility class you can be sure that the resource will be finalized when the enclosing
 * object becomes finalizable.
 *
 * @param PublicType the type of objects to register. Registered objects are used as keys of a WeakHashMap
 * @param Resource The type of resource to create/release
 *
 * @param resourceCreator creates the resource tied to a registered object
 * @param releaseResource releases a resource once its object is unregistered or has been collected
 */
class GenericReferenceWatcher<Resource, PublicType>(private val resourceCreator: (PublicType) -> Resource,
                                                    private val releaseResource: Resource.() -> Unit) {

    private val refQueue: ReferenceQueue<PublicType> = ReferenceQueue()
    private val instanceMap: WeakHashMap<PublicType, Resource> = WeakHashMap()
    /**
     * Holding each reference here keeps it strongly reachable; a phantom reference that is itself
     * collected is never enqueued, so its resource would never be released.
     */
    private val refMap: MutableMap<Resource, ReleasableReference<Resource, PublicType>> = Collections.synchronizedMap(LinkedHashMap())

    private val watcherThread: Thread = Thread {
        while (true) {
            // remove() blocks until the collector enqueues a reference; only ReleasableReference
            // objects are created with this queue, so the cast holds.
            val ref = refQueue.remove() as ReleasableReference<Resource, PublicType>
            refMap.remove(ref.resource)
            releaseResource(ref.resource)
        }
    }.apply {
        start()
    }

    fun register(instance: PublicType) {
        // A repeated registration keeps the first resource and creates no second one.
        if (!instanceMap.containsKey(instance)) {
            val resource = resourceCreator(instance)
            instanceMap[instance] = resource

            refMap[resource] = ReleasableReference<Resource, PublicType>(refQueue, instance, resource)
        }
    }

    fun unregister(instance: PublicType) {
        // An instance that is not registered yields null, and nothing is released.
        val resource: Resource? = instanceMap.remove(instance)
        refMap.remove(resource)
        if (resource != null) {
            releaseResource(resource)
        }
    }

    /**
     * A reference that records the key of the refMap entry, so that the entry can be removed once the reference is enqueued.
     */
    class ReleasableReference<Resource, PublicType>(refQueue: ReferenceQueue<PublicType>, o: PublicType, val resource: Resource) : PhantomReference<PublicType>(o, refQueue)

}

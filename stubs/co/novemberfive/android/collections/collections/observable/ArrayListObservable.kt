// Stand-in for the outside co.novemberfive observable list: a plain ArrayList, which nothing observes.
package co.novemberfive.android.collections.collections.observable

class ArrayListObservable<T>(items: Collection<T>) : ArrayList<T>(items)

// Stand-in for the outside co.novemberfive observable list: an ArrayList holding the items. Nothing here observes it.
package co.novemberfive.android.collections.collections.observable

class ArrayListObservable<T>(items: Collection<T>) : ArrayList<T>(items)

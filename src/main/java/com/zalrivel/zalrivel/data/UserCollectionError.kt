/*
 * A sealed set of singleton collection errors, each supplying a fixed user-facing message through
 * the overridden message property.
 */
package com.zalrivel.zalrivel.data

sealed class UserCollectionError : Exception() {
    object NotAuthenticated : UserCollectionError()
    object CardAlreadyInAlbum : UserCollectionError()
    
    override val message: String
        get() = when (this) {
            is NotAuthenticated -> "Please sign in to access your collection"
            is CardAlreadyInAlbum -> "Card is already in this album"
        }
}

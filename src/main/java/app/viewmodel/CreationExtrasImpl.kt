/*
 * Extras container that starts empty or copies another container's entries.
 */
package app.viewmodel

class CreationExtrasImpl : CreationExtras {
    constructor() : this(EmptyCreationExtras)
    constructor(initialExtras: CreationExtras) {
        this.extras.putAll(initialExtras.extras)
    }
}

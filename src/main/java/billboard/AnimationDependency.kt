package billboard

/** An element's appear animation, as the icon and web elements list them. */
typealias AnimationDependency = animation.AnimationModel

package initialization

/** The component that knows whether the SDK's initialization has completed. */
interface InitComponent

package app.config

/** The cached default a task type may give; AppUtils gives none. */
class DefaultEntry

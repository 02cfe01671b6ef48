package app.concurrent

/** A completion listener of a future (AppUtils names it in its abstract members only). */
class Listener

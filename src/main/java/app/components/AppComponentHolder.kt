package app.components

/** Holds the app component once it is built (SdkHelper.appComponentHolder). */
class AppComponentHolder

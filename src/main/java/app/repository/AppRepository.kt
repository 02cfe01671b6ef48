package app.repository

/** The app's repository (SdkHelper.appRepository). */
class AppRepository

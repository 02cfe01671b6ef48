package app.network

/** The shared network helper (SdkHelper.networkHelper). */
class NetworkHelper

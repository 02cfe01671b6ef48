package config

/** The build's release stage; SdkHelper.assertCpuThread checks only in DEVELOPMENT builds. */
enum class BuildStage {
    DEVELOPMENT,
    STABLE,
}

/*
 * Runs Tapsell's startup from a ContentProvider, whose onCreate Android calls as the app process
 * starts, so the query and update methods do nothing. onCreate walks
 * MediationRegistry.initializers in order and hands each one to initComponent. initComponent
 * loads, creates and initializes the component class, then recurses into its sub-components and
 * records each success in components by name. Afterwards the core component is looked up: without
 * it nothing more happens, otherwise its setup is queued on the computation executor. Failures are
 * logged, and onCreate still returns true.
 */
package ir.tapsell.mediation.core.internal.init

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log
import component.AdapterInitializerBase
import app.mediation.components.ComponentInfo
import app.mediation.ExecutorHelpers
import app.mediation.LogcatLogger
import app.mediation.MediationRegistry
import app.di.CoreComponent
import app.logging.AppLogger

class Initializer : ContentProvider() {

  /**
   * Keyed by ComponentInfo.name. A name is present only if its initializer was created and
   * initialize returned without throwing, and the dependency check in initComponent relies on
   * this.
   */
  val components = mutableMapOf<String, AdapterInitializerBase>()

  // region Unused Methods
  override fun query(
    uri: Uri,
    projection: Array<out String>?,
    selection: String?,
    selectionArgs: Array<out String>?,
    sortOrder: String?
  ): Cursor? = null

  override fun getType(uri: Uri): String? = null

  override fun insert(uri: Uri, values: ContentValues?): Uri? = null

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

  override fun update(
    uri: Uri,
    values: ContentValues?,
    selection: String?,
    selectionArgs: Array<out String>?
  ): Int = 0

  // endregion

  override fun onCreate(): Boolean {
    // With no context, initialization is skipped entirely, but onCreate still reports success.
    val context = context ?: return true
    try {
      Log.i("Tapsell", "Starting Tapsell initialization")
      for (initializer in MediationRegistry.initializers)
        initComponent(initializer, context)

      val coreComponent =
        MediationRegistry.getInitializer(CoreComponent::class.java) as CoreComponent?
      if (coreComponent == null) {
        AppLogger.warn(
          "Initialization",
          "Initialization will not proceed since the core component is not available"
        )
        return true
      }

      AppLogger.info(
        "Initialization",
        "Tapsell pre initialization complete",
        "Available Services" to MediationRegistry.registeredComponents.keys.joinToString()
      )

      ExecutorHelpers.executeComputation { coreComponent.setup() }
    } catch (e: Exception) {
      AppLogger.error("Initialization", e)
      if (AppLogger.logHandlers.firstOrNull { it is LogcatLogger } == null)
        Log.e("Tapsell", "Initializing Tapsell failed", e)
    } catch (e: AssertionError) {
      AppLogger.error("Initialization", e)
      if (AppLogger.logHandlers.firstOrNull { it is LogcatLogger } == null)
        Log.e("Tapsell", "Initializing Tapsell failed", e)
    }
    return true
  }

  fun initComponent(info: ComponentInfo, context: Context) {
    val componentClass = try {
      Class.forName(info.className)
    }
    catch (e: ClassNotFoundException) { null }
    val initializer = if (componentClass != null) {
      // Only components processed earlier can satisfy a dependency, so registry order matters. For
      // example, a component listing "Core" as a dependency while components lacks "Core" gets a
      // warning naming "Core" and is skipped.
      if (info.dependencies.any { it !in components }) {
        AppLogger.warn(
          "Initialization",
          "Tapsell component ${info.name} exists but cannot be initialized since it has ${
            info.dependencies.first { it !in components }
          } as a dependency"
        )
        null
      } else
        try {
          (componentClass.newInstance() as AdapterInitializerBase).also { it.initialize(context) }
        } catch (e: Exception) {
          AppLogger.error(
            "Initialization", e
          )
          // Writes straight to logcat only when AppLogger has no LogcatLogger handler registered.
          if (AppLogger.logHandlers.none { it is LogcatLogger })
            Log.e("Tapsell", "Could not initialize Tapsell", e)
          null
        }
    } else {
      // A missing class goes unreported for every component except the one named "Core".
      if (info.name == "Core") {
        AppLogger.debug(
          "Initialization",
          "Unable to find Tapsell core component, this might be caused by incorrect proguard configurations"
        )
        if (AppLogger.logHandlers.none { it is LogcatLogger })
          Log.e(
            "Tapsell",
            "Unable to find Tapsell core component, this might be caused by incorrect proguard configurations"
          )
      }
      null
    }

    initializer?.let { components[info.name] = it }
    // Sub-components are processed depth-first and only when their parent was initialized. The
    // parent is stored first, so a sub-component can list it as a dependency.
    for (subComponent in initializer?.getSubComponents() ?: emptyList()) {
      initComponent(subComponent as ComponentInfo, context)
    }
  }
}

package mapping

import app.dispatch.AdsContext

/** A kind-switched action over an AdsContext; TaskRunner's kind 4 builds it with kind 2. */
class Mapper(@JvmField val context: AdsContext, @JvmField val kind: Int)

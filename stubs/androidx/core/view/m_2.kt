// Stand-in for an obfuscated androidx.core name: the key-event dispatcher's component, handed on to the served type.
package androidx.core.view

typealias m_2 = KeyEventDispatcher.Component

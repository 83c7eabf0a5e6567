/*
 * An empty final class with no fields or methods.
 */
package com.mivono.rhythmfox;

public final class RhythmFoxApp_ComponentTreeDeps {
}

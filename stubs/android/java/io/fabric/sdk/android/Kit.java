// Stand-in for Fabric's Kit (io.fabric.sdk.android), which no registry serves: the base of the kits handed to
// Fabric.with. It holds nothing and starts nothing.
package io.fabric.sdk.android;

public abstract class Kit<Result> {
}

// Stand-in for IronSource's rewarded-video Placement (the real SDK is not served by any registry).
// The loaders only receive it, so it carries nothing.
package com.ironsource.mediationsdk.model;

public class Placement {
}

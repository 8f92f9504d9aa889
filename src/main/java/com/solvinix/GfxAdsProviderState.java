/*
 * Lists the load states an ad provider reports through getState.
 */
package com.solvinix;

enum GfxAdsProviderState {
	Idle,
	Busy,
	Failed,
	Loaded
}

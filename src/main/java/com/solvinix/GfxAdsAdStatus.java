package com.solvinix;

enum GfxAdsAdStatus {
	Empty,
	Failed,
	Loaded
}

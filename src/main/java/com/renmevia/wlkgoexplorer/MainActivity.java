/*
 * Shows the shop home page by setting the url extra before the inherited onCreate loads it.
 */
package com.renmevia.wlkgoexplorer;

import android.os.Bundle;

/**
 * 程序主界面：商城移动站首页
 */
public class MainActivity extends X5WebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("url", "https://m.shop.example/");
		super.onCreate(savedInstanceState);
	}
}

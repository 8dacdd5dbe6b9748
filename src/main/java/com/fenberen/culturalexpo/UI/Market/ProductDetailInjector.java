/*
 * Stores a ProductViewModel in the field named viewModel on a ProductDetailActivity, by direct
 * assignment with no checks.
 */
package com.fenberen.culturalexpo.UI.Market;

import com.fenberen.culturalexpo.ViewModel.ProductViewModel;

public final class ProductDetailInjector {
	public static void setProductViewModel(ProductDetailActivity instance, ProductViewModel productViewModel) {
		instance.viewModel =  productViewModel;
	}
}

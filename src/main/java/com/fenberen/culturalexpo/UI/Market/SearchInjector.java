/*
 * Writes a SearchViewModel into the viewModel field of a SearchActivity by plain assignment.
 */
package com.fenberen.culturalexpo.UI.Market;

import com.fenberen.culturalexpo.ViewModel.SearchViewModel;

public final class SearchInjector {
	public static void setSearchViewModel(SearchActivity instance, SearchViewModel searchViewModel) {
		instance.viewModel =  searchViewModel;
	}
}

/*
 * Injects a new SearchViewModel into SearchActivity through the static SearchInjector.
 * injectSearch only delegates to injectMembers. The stateless instance from create() can be
 * reused.
 */
package com.fenberen.culturalexpo.inject;

import com.fenberen.culturalexpo.UI.Market.SearchActivity;
import com.fenberen.culturalexpo.UI.Market.SearchInjector;
import com.fenberen.culturalexpo.ViewModel.SearchViewModel;

public final class SearchInjectorImpl implements ViewInjectors.SearchInjector {
  private SearchInjectorImpl(Builder builder) {
  }

  public static ViewInjectors.SearchInjector create() {
    return new Builder().build();
  }

  @Override
  public void injectSearch(SearchActivity activity) {
    injectMembers(activity);
  }

  private SearchActivity injectMembers(SearchActivity instance) {
    // A new SearchViewModel is built on every call, so repeated injection hands the activity a
    // different instance each time.
    SearchInjector.setSearchViewModel(instance, new SearchViewModel());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public ViewInjectors.SearchInjector build() {
      return new SearchInjectorImpl(this);
    }
  }
}

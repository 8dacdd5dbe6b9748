/*
 * Has three nested levels, and each list may be null; a city holds its areas as plain name
 * strings.
 */
package com.fenberen.culturalexpo.Bean

/**
 * The city picker's data (assets city.json): provinces, their cities, and each city's areas.
 */
class CityBean {
    var citylist: List<Province>? = null

    class Province {
        var name: String? = null
        var city: List<City>? = null
    }

    class City {
        var name: String? = null
        var area: List<String>? = null
    }
}

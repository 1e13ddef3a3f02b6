// Stand-in for the AMap SDK search (its search calls the maker's servers): route search, only held as a type by the code; no route service is available here.
package com.amap.api.services.route;

public class RouteSearch {
}

/*
 * Serializable tree node for a region, holding three numeric codes, a name, a py string and a list
 * of child regions of the same type.
 */
package com.alretia.jidao.iov.app.util.city.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CityProvinceEntity implements Serializable{
	public int city;
	public int district;
	public int province;
	public String py;
	public String name;
	public ArrayList<CityProvinceEntity> children;
}

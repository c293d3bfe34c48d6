/*
 * Converts between a JSON string and a List of Stock with Gson, so the list can be kept in a
 * single text column.
 */
package com.ap.anganwadi.room;

import androidx.room.TypeConverter;

import com.ap.anganwadi.model.ben_distribution.Stock;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ProductTypeConverters {

    @TypeConverter
    public static List<Stock> stringToStockList(String value) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the full generic type List<Stock>, so Gson
        // builds Stock elements rather than untyped maps.
        java.lang.reflect.Type type = new TypeToken<List<Stock>>() {
        }.getType();
        return gson.fromJson(value, type);
    }

    @TypeConverter
    public static String stockListToString(List<Stock> list) {
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<List<Stock>>() {
        }.getType();
        return gson.toJson(list, type);
    }

}

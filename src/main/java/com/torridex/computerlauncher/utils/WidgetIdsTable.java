/*
 * ActiveAndroid model for one row of WidgetIdsTable, holding a single widget id in its widgetId
 * column.
 */
package com.torridex.computerlauncher.utils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "WidgetIdsTable")
public class WidgetIdsTable extends Model{

    @Column(name = "widgetId")
    public int id;

    public void setWidgetIdsTable(int pWidgetId) {
        this.id = pWidgetId ;
    }
}

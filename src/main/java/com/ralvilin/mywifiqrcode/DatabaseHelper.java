/*
 * SQLite store of saved access points, kept in one aps table with columns id, name, type and
 * password. Each writer opens the database, changes it and closes it within the one call.
 * getAllAps reads every row back into WifiNetwork objects in table order. onCreate defines the
 * schema and onUpgrade rebuilds it from scratch.
 */
package com.ralvilin.mywifiqrcode;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper  {

    public DatabaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public void clearAps(){
        SQLiteDatabase db = this.getWritableDatabase();

        // Delete All Rows
        db.delete("aps", null, null);
        db.close();
    }

    public void insertAp(WifiNetwork wifiNetwork) {
        //Create a new map of values, where column names are the keys
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Only name, type and password are written; the WifiNetwork id is not stored, so SQLite
        // fills the INTEGER PRIMARY KEY column itself.
        cv.put("name", wifiNetwork.getSsid());
        cv.put("type",wifiNetwork.getType());
        cv.put("password",wifiNetwork.getPassword());
        db.insert("aps", null, cv);
        db.close();
    }

    public List<WifiNetwork> getAllAps() {
        List<WifiNetwork> wifiNetworkList = new ArrayList<WifiNetwork>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM aps",null);
        // An empty table makes moveToFirst return false, so an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                WifiNetwork wn = new WifiNetwork();
                // Column indexes 0 to 3 follow the column order of the CREATE TABLE statement;
                // reordering the schema would shift every value read here.
                wn.setId(Integer.parseInt(cursor.getString(0)));
                wn.setSsid(cursor.getString(1));
                wn.setType(cursor.getString(2));
                wn.setPassword(cursor.getString(3));
                wifiNetworkList.add(wn);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return wifiNetworkList;
    }

    //Called when the database is created for the first time. This is where the creation of tables and the initial population of the tables should happen.
    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE aps" + "(" +
                "id INTEGER PRIMARY KEY," + // Define a primary key
                "name TEXT,"+
                "type TEXT,"+
                "password TEXT"+
                ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Any version change drops the table, and every saved network with it, before the empty
        // schema is created again.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS aps");
        onCreate(sqLiteDatabase);
    }
}

/*
 * Stores bookmarked listings and shopping-cart rows in a local SQLite database, "pocket.db".
 * Bookmark rows are built from AppListModel and read back by column position. Cart rows are
 * written from either MerchandiseItem or EventTicketModel, but are always read back as
 * MerchandiseItem. Each cart row is keyed in practice by a product_id plus type pair: the insert
 * methods look for an existing pair first and overwrite only its quantity. Any schema version
 * change drops both tables and recreates them empty.
 */
package com.mitador.localtraders.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.mitador.localtraders.model.AppListModel;
import com.mitador.localtraders.model.EventTicketModel;
import com.mitador.localtraders.model.MerchandiseItem;

import java.util.ArrayList;
import java.util.List;

public class DbHelper extends SQLiteOpenHelper{

    /**
     * Column order matters: getBookMarkList queries with a null projection and reads indices 0 to
     * 12 in this declared order. There is no key or unique constraint, so repeated inserts of the
     * same listing create duplicate rows.
     */
    private String CREATE_TABLE_BOOKMARK_MASTER ="create table bookmark_master(id integer,user_id integer,name text,logo text,latitude text,longitude text,what3words text,description text,appContactNo text,appContactEmail text,contactAddress text,createdAt text,updatedAt text)";
    private String DELETE_TABLE_BOOKMARK_MASTER ="drop table if exists bookmark_master";
    /**
     * cart_id sits at index 0 and the other columns follow in this order, which getCartList and
     * getItem rely on when reading by index. product_id and cat_id are stored as text.
     */
    private String CREATE_TABLE_CART_MASTER = "Create Table cart_master(cart_id integer PRIMARY KEY AUTOINCREMENT,product_id text,cat_id text,product_name text, product_sell_price text,product_image text,qty integer,type text,des text, stock int, show_stock text, is_unlimited int)";
    private String DELETE_TABLE_CART_MASTER = "drop table if exists cart_master";
    public DbHelper(Context context) {
        // Raising this version number runs onUpgrade, which discards every stored bookmark and
        // cart row.
        super(context, "pocket.db", null, 3);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_BOOKMARK_MASTER);
        db.execSQL(CREATE_TABLE_CART_MASTER);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are ignored, so every upgrade drops and recreates both tables.
        // Existing data is not migrated.
        db.execSQL(DELETE_TABLE_BOOKMARK_MASTER);
        db.execSQL(DELETE_TABLE_CART_MASTER);

        db.execSQL(CREATE_TABLE_BOOKMARK_MASTER);
        db.execSQL(CREATE_TABLE_CART_MASTER);
    }

    /**
     * Inserts unconditionally, with no check for an existing bookmark. Returns the new row id, or
     * -1 if SQLite rejects the insert.
     */
    public long insertBookMark(AppListModel appListModel) {
        SQLiteDatabase db=getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put("id",appListModel.getId());
        cv.put("user_id",appListModel.getUserId());
        cv.put("name",appListModel.getName());
        cv.put("logo",appListModel.getLogo());
        cv.put("latitude",appListModel.getLatitude());
        cv.put("longitude",appListModel.getLongitude());
        cv.put("what3words",appListModel.getWhat3words());
        cv.put("description",appListModel.getDescription());
        cv.put("appContactNo",appListModel.getAppContactNo());
        cv.put("appContactEmail",appListModel.getAppContactEmail());
        cv.put("contactAddress",appListModel.getContactAddress());
        cv.put("createdAt",appListModel.getCreatedAt());
        cv.put("updatedAt",appListModel.getUpdatedAt());
        return db.insert("bookmark_master",null,cv);

    }
    /**
     * Returns every bookmark row, mapped by column position. An empty table gives an empty list,
     * not null.
     */
    public List<AppListModel> getBookMarkList(){

        SQLiteDatabase db=getReadableDatabase();
        List<AppListModel> appMasterDetails=new ArrayList<>();
        Cursor cursor=db.query("bookmark_master",null,null,null,null,null,null);

        while(cursor.moveToNext()) {

            AppListModel appListModel=new AppListModel();
            appListModel.setId(cursor.getInt(0));
            appListModel.setUserId(cursor.getInt(1));
            appListModel.setName(cursor.getString(2));
            appListModel.setLogo(cursor.getString(3));
            appListModel.setLatitude(cursor.getString(4));
            appListModel.setLongitude(cursor.getString(5));
            appListModel.setWhat3words(cursor.getString(6));
            appListModel.setDescription(cursor.getString(7));
            appListModel.setAppContactNo(cursor.getString(8));
            appListModel.setAppContactEmail(cursor.getString(9));
            appListModel.setContactAddress(cursor.getString(10));
            appListModel.setCreatedAt(cursor.getString(11));
            appListModel.setUpdatedAt(cursor.getString(12));

            appMasterDetails.add(appListModel);
        }
        cursor.close();
        return appMasterDetails;
    }

    /**
     * Matches the given value against user_id, not id, and deletes every bookmark row with that
     * user_id. Returns how many rows were removed.
     */
    public long deleteRecordFromBookMarkId(String id){

        SQLiteDatabase db=getWritableDatabase();
        return db.delete("bookmark_master","user_id=?",new String[]{id});
    }

    /**
     * Returns true if at least one row has the given user_id. Any exception is logged and reported
     * as false. Unlike the other methods, this one closes the database handle after querying.
     */
    public Boolean isBookmarked(String userId) {
        try {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM bookmark_master WHERE user_id=?",
                    new String[]{userId});
            if (cursor.moveToFirst()) {
                cursor.close();
                db.close();
                return true;
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.d("Exception occured","Exception occured " + e);
        }
        return false;
    }

    /**
     * Works as an upsert on product_id plus type. If a row exists, its qty is replaced, not added
     * to. For example, stored qty 2 with qty 5 passed gives 5, and the return value is the updated
     * row count. If no row exists, a full row is inserted and the new row id is returned, or -1 on
     * failure.
     */
    public long insertRecordCart(MerchandiseItem merchandiseItem, int qty, String type) {
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.query("cart_master", null, "product_id=? AND type=?", new String[]{merchandiseItem.getId() + "", type}, null, null, null);

        // Only the row count is used here. The moveToNext result is never read before the cursor
        // is closed.
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            cursor.close();
            SQLiteDatabase dbw = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("qty", qty);
            return dbw.update("cart_master", cv, "product_id=? AND type=?", new String[]{merchandiseItem.getId() + "", type});


        } else {
            cursor.close();
            SQLiteDatabase dbw = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("product_id", merchandiseItem.getId() + "");
            cv.put("cat_id", merchandiseItem.getCategoryId()+"");
            cv.put("product_name", merchandiseItem.getName());
            cv.put("product_sell_price", merchandiseItem.getPrice()+"");
            cv.put("product_image", merchandiseItem.getImage());
            cv.put("qty", qty);
            cv.put("type", type);
            cv.put("des", merchandiseItem.getDescription());
            cv.put("stock", merchandiseItem.getStock());
            // A null show_stock is stored as "0". Any other value is stored in its string form.
            cv.put("show_stock", (null==merchandiseItem.getShow_stock())?"0":merchandiseItem.getShow_stock()+"");
            cv.put("is_unlimited", merchandiseItem.getIs_unlimited());
            return dbw.insert("cart_master", null, cv);
        }
    }


    /**
     * Mirrors insertRecordCart for tickets, which share cart_master and are told apart only by the
     * type argument. A ticket and a merchandise item with the same id and type therefore map to
     * the same row.
     */
    public long insertTicketRecordCart(EventTicketModel eventTicketModel, int qty, String type) {
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.query("cart_master", null, "product_id=? AND type=?", new String[]{eventTicketModel.getId() + "", type}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            cursor.close();
            SQLiteDatabase dbw = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("qty", qty);
            return dbw.update("cart_master", cv, "product_id=? AND type=?", new String[]{eventTicketModel.getId() + "", type});
        } else {
            cursor.close();
            SQLiteDatabase dbw = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("product_id", eventTicketModel.getId() + "");
            cv.put("cat_id", eventTicketModel.getCategoryId()+"");
            cv.put("product_name", eventTicketModel.getName());
            cv.put("product_sell_price", eventTicketModel.getPrice()+"");
            cv.put("product_image", eventTicketModel.getImage());
            cv.put("qty", qty);
            cv.put("type", type);
            cv.put("des", eventTicketModel.getDescription());
            cv.put("stock", eventTicketModel.getStock());
            cv.put("show_stock", (null==eventTicketModel.getShow_stock())?"0":eventTicketModel.getShow_stock()+"");
            cv.put("is_unlimited", eventTicketModel.getIs_unlimited());
            return dbw.insert("cart_master", null, cv);
        }
    }

    /**
     * Loads every cart row for the given type as MerchandiseItem, in query order, and returns an
     * empty list when none match. The database handle is closed before returning.
     */
    public ArrayList<MerchandiseItem> getCartList(String type) {
        ArrayList<MerchandiseItem> appMasterDetails=new ArrayList<>();
        SQLiteDatabase db=getReadableDatabase();
        Cursor cursor = db.query("cart_master", null, "type=?", new String[]{type}, null, null, null);
        for(int i=0;i<cursor.getCount();i++) {
            cursor.moveToNext();
            MerchandiseItem productCartModel = new MerchandiseItem();
            productCartModel.cart_id = cursor.getInt(0);
            // product_id is stored as text and parsed back with Long.valueOf, which throws
            // NumberFormatException if the stored text is not a whole number.
            productCartModel.setId(Long.valueOf(cursor.getString(1)));
            // cat_id is stored as text but read with getInt, which relies on SQLite converting the
            // text to a number.
            productCartModel.setCategoryId(Long.valueOf(cursor.getInt(2)));
            productCartModel.setName(cursor.getString(3));
            productCartModel.setPrice(cursor.getString(4));
            productCartModel.setImage(cursor.getString(5));
            productCartModel.itemQty = cursor.getInt(6);
            productCartModel.type = cursor.getString(7);
            productCartModel.setDescription(cursor.getString(8));
            productCartModel.setStock(cursor.getInt(9));
            productCartModel.setShow_stock(cursor.getString(10));
            productCartModel.setIs_unlimited(cursor.getInt(11));
            appMasterDetails.add(productCartModel);
        }
        cursor.close();
        db.close();

        return appMasterDetails;
    }

    /**
     * Returns the first row matching product_id and type. If none matches, it returns a new
     * MerchandiseItem with no fields set, never null.
     */
    public MerchandiseItem getItem(String productId, String type) {
        SQLiteDatabase db=getReadableDatabase();
        MerchandiseItem productCartModel=new MerchandiseItem();
        Cursor cursor1=db.query("cart_master",null,"product_id=? AND type=?",new String[]{productId,type},null,null,null);
        if(cursor1.getCount()>0)
        {
            cursor1.moveToNext();
            productCartModel.cart_id = cursor1.getInt(0);


            productCartModel.setId(Long.valueOf(cursor1.getString(1)));
            productCartModel.setCategoryId(Long.valueOf(cursor1.getInt(2)));
            productCartModel.setName(cursor1.getString(3));
            productCartModel.setPrice(cursor1.getString(4));
            productCartModel.setImage(cursor1.getString(5));
            productCartModel.itemQty = cursor1.getInt(6);
            productCartModel.type = cursor1.getString(7);
            productCartModel.setDescription(cursor1.getString(8));
            productCartModel.setStock(cursor1.getInt(9));
            productCartModel.setShow_stock(cursor1.getString(10));
            productCartModel.setIs_unlimited(cursor1.getInt(11));
        }
        cursor1.close();

        return productCartModel;
    }

    /**
     * Deletes a single row by its primary key cart_id. Returns 0 or 1.
     */
    public long deleteRecordFormCart(String id){
        SQLiteDatabase db=getWritableDatabase();
        return db.delete("cart_master","cart_id=?",new String[]{id});
    }
    /**
     * Removes every cart row with the given type. The deleted count is not returned.
     */
    public void deleteCartRecord(String type) {
        SQLiteDatabase db=getWritableDatabase();
        db.delete("cart_master","type=?",new String[]{type});

    }
}

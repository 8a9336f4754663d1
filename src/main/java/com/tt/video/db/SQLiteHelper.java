/*
 * Maps plain Java objects to SQLite tables by reflection, for a helper whose onCreate and
 * onUpgrade do nothing, so tables appear only when a createTable_ method is called with a sample
 * object. Each table is named after the object's full class name with dots turned into
 * underscores, and its columns follow the class's own declared fields. Writes read each field's
 * value and store it as a string in a column of the same name. Reads create a fresh instance per
 * row and fill it by calling a setter per field. The public db field is shared by the create, read
 * and search methods, and the read and search methods close it when done.
 */
package com.tt.video.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter T is used only to cast the objects built from rows on the way out. Nothing
 * checks that the Class passed in matches T.
 */
public class SQLiteHelper<T> extends SQLiteOpenHelper {
    /**
     * Holds the database last opened by a create, read or search method. The read and search
     * methods close it before returning, so it may refer to a closed database between calls.
     */
    public SQLiteDatabase db;
    public String tag = "SQLiteHelper";

    public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Nothing is created here and nothing changes on a version bump. Existing tables keep their
     * old columns, and tables are made later by the createTable_ methods.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /*
     * 获取包含id的字段
     * @param   clazz 储存对象的Class
     * @return  field 需要储存的对象中包含id的字段
     * */
    private Field getFieldId(Class clazz) {
        // Returns the declared field named "id", else the one named "_id", or null when the class
        // has neither. The lookup exception is printed and swallowed, so the caller sees only null.
        Field field = null;
        try {
            //先判断id
            for (Field declaredField : clazz.getDeclaredFields()) {
                if (declaredField.getName().equals("id")) {
                    field = declaredField;
                }
            }
            if (field == null) {
                field = clazz.getDeclaredField("_id");
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return field;
    }

    /*
     * 清空数据表的所有数据
     * @param   clazz 储存对象的Class
     * */
    public void clear(Class clazz) {
        // Passing null for the where clause and its arguments deletes every row. The table and its
        // columns stay in place.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(clazz.getName().replaceAll("\\.", "_"), null, null);
        Log.e(tag, "清空数据表的所有数据!");
    }

    /**
     * Builds and runs a CREATE TABLE for the object's class when sqlite_master has no table of
     * that name. Only the object's class is used, not its field values.
     */
    public void createTable_collect(Object object) {
        Class clazz = object.getClass();
        // Checking first skips building the statement at all. The IF NOT EXISTS in the SQL also
        // makes a repeated create harmless.
        boolean tableIsExist = this.tableIsExist(clazz);
        if (!tableIsExist) {
            db = this.getWritableDatabase();
            //创建表
            StringBuilder stringBuilder = new StringBuilder();
            //设置表名
            stringBuilder.append("CREATE TABLE IF NOT EXISTS ").append(clazz.getName().replaceAll("\\.", "_")).append(" (");

            // With no "id" or "_id" field an integer "_id" key column is added instead. Otherwise
            // the key column takes the key field's name and the simple name of its Java type.
            Field field = getFieldId(clazz);
            if (field == null) {
                //_id primary key
                stringBuilder.append("_id Integer PRIMARY KEY,");
            } else {
                stringBuilder.append(field.getName()).append(" " + field.getType().getSimpleName()).append(" PRIMARY KEY").append(", ");
                Log.e(tag, "id = " + field.getName() + " type = " + field.getType());
            }

            //获得对象所有字段
            Field[] declaredFields = clazz.getDeclaredFields();
            //循环添加表字段
            for (Field field1 : declaredFields) {
                //跳过id字段和static字段
                int access = field1.getModifiers();
                // Leaves out the key field, which has already been written as the first column,
                // and static fields such as serialVersionUID, which hold no per-object data.
                if (field1.equals(field) || Modifier.isStatic(access)) {
                    continue;
                }
                //字段类型
                String type = "";

                // An int field maps to Integer, a String to varchar(60) and a long to real. Any
                // other type leaves the type empty, and SQLite accepts such a column with no
                // declared type.
                if (field1.getType().getSimpleName().equals("int")) {
                    type = "Integer";
                } else if (field1.getType().getSimpleName().equals("String") || field1.getType().getSimpleName().equals("String")) {
                    type = "varchar(60)";
                } else if (field1.getType().getSimpleName().equals("long")) {
                    type = "real";
                }
                //添加名称和类型
                stringBuilder.append(field1.getName()).append(" ").append(type).append(",");
            }
            //把最后一个","去掉
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            stringBuilder.append(")");
            Log.e(tag, "sql = " + stringBuilder.toString());
            // For a class with int id, String name and long time, the statement run is "CREATE
            // TABLE IF NOT EXISTS a_b_C (id int PRIMARY KEY, name varchar(60),time real)". The
            // trailing comma of the last field is removed just before the closing parenthesis.
            db.execSQL(stringBuilder.toString());
        }
    }

    /**
     * Same steps as createTable_collect, and its nested type checks give the same mapping in the
     * end.
     */
    public void createTable_history(Object object) {
        Class clazz = object.getClass();
        boolean tableIsExist = this.tableIsExist(clazz);
        if (!tableIsExist) {
            db = this.getWritableDatabase();
            //创建表
            StringBuilder stringBuilder = new StringBuilder();
            //设置表名
            stringBuilder.append("CREATE TABLE IF NOT EXISTS ").append(clazz.getName().replaceAll("\\.", "_")).append(" (");

            Field field = getFieldId(clazz);
            if (field == null) {
                //_id primary key
                stringBuilder.append("_id Integer PRIMARY KEY,");
            } else {
                stringBuilder.append(field.getName()).append(" " + field.getType().getSimpleName()).append(" PRIMARY KEY").append(", ");
                Log.e(tag, "id = " + field.getName() + " type = " + field.getType());
            }

            //获得对象所有字段
            Field[] declaredFields = clazz.getDeclaredFields();
            //循环添加表字段
            for (Field field1 : declaredFields) {
                //跳过id字段和static字段
                int access = field1.getModifiers();
                if (field1.equals(field) || Modifier.isStatic(access)) {
                    continue;
                }
                //字段类型
                String type = "real";
                // The result is Integer for int, varchar(60) for String, real for long, and no
                // type for anything else.
                if (!field1.getType().getSimpleName().equals("int")) {
                    if (field1.getType().getSimpleName().equals("String") || field1.getType().getSimpleName().equals("String") ||
                            field1.getType().getSimpleName().equals("String") || field1.getType().getSimpleName().equals("String")) {
                        type = "varchar(60)";
                    } else if (field1.getType().getSimpleName().equals("int") || field1.getType().getSimpleName().equals("int")) {
                        type = "Integer";
                    } else if (field1.getType().getSimpleName().equals("long") || field1.getType().getSimpleName().equals("long")) {
                        type = "real";
                    } else {
                        type = "";
                    }
                } else {
                    type = "Integer";
                }
                //添加名称和类型
                stringBuilder.append(field1.getName()).append(" ").append(type).append(",");
            }
            //把最后一个","去掉
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            stringBuilder.append(")");
            Log.e(tag, "sql = " + stringBuilder.toString());
            db.execSQL(stringBuilder.toString());
        }
    }

    /**
     * Same steps as createTable_collect, but only int and String fields get a declared type here.
     */
    public void createTable_user(Object object) {
        Class clazz = object.getClass();
        boolean tableIsExist = this.tableIsExist(clazz);
        if (!tableIsExist) {
            db = this.getWritableDatabase();
            //创建表
            StringBuilder stringBuilder = new StringBuilder();
            //设置表名
            stringBuilder.append("CREATE TABLE IF NOT EXISTS ").append(clazz.getName().replaceAll("\\.", "_")).append(" (");

            Field field = getFieldId(clazz);
            if (field == null) {
                //_id primary key
                stringBuilder.append("_id Integer PRIMARY KEY,");
            } else {
                stringBuilder.append(field.getName()).append(" " + field.getType().getSimpleName()).append(" PRIMARY KEY").append(", ");
                Log.e(tag, "id = " + field.getName() + " type = " + field.getType());
            }

            //获得对象所有字段
            Field[] declaredFields = clazz.getDeclaredFields();
            //循环添加表字段
            for (Field field1 : declaredFields) {
                //跳过id字段和static字段
                int access = field1.getModifiers();
                if (field1.equals(field) || Modifier.isStatic(access)) {
                    continue;
                }
                //字段类型
                String type = "";

                // A long field falls through both checks, so its column is created with no
                // declared type.
                if (field1.getType().getSimpleName().equals("int") ) {
                    type = "Integer";
                } else if (field1.getType().getSimpleName().equals("String") ) {
                    type = "varchar(60)";
                }
                //添加名称和类型
                stringBuilder.append(field1.getName()).append(" ").append(type).append(",");
            }
            //把最后一个","去掉
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            stringBuilder.append(")");
            Log.e(tag, "sql = " + stringBuilder.toString());
            db.execSQL(stringBuilder.toString());
        }
    }

    /*
     * 删除选中的数据
     * @param   clazz  对象的Class
     * @param   id  需要删除的数据id
     * */
    public void deleteOneData(Class clazz, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on a column literally named id, so it removes nothing useful from a table whose
        // key column is _id.
        db.delete(clazz.getName().replaceAll("\\.", "_"), "id=?", new String[]{String.valueOf(id)});
        Log.e(tag, "删除选中的数据!");
    }

    /*
     * 根据对象Class，得到数据表的所有数据
     * @param   clazz 储存对象的Class
     * @return  list 此数据表所有数据
     * */
    @SuppressLint("Recycle")
    public List<T> getData_collect(Class clazz) {
        // The table name is derived the same way the createTable_ methods derive it. A class a.b.C
        // reads from table a_b_C.
        String objectName = clazz.getName().replaceAll("\\.", "_");
        db = this.getReadableDatabase();
        // All-null arguments select every column of every row, with no ORDER BY, so the list
        // follows the order in which SQLite returns rows.
        Cursor cursor = db.query(objectName, null, null, null, null, null, null);
        List list = new ArrayList();
        while (cursor.moveToNext()) {
            Object obj = null;
            try {
                // A new instance is made for each row through the class's no-argument constructor.
                obj = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }

            /*
             * 获取对象名字，例如objectName为User，某个字段例如name，获得该对象的set方法名setName
             * 使用invoke，调用set方法并设置值
             * 总结：使用getDeclaredFields方法，获得带所有字段的数组declaredFields；
             * 遍历declaredFields，通过反射技术获得字段对应的set方法，通过invoke给字段赋值
             * */

            Field[] declaredFields = obj.getClass().getDeclaredFields();
            // Each declared field is filled from the cursor column of the same name.
            for (int i = 0; i < declaredFields.length; i++) {
                String name = declaredFields[i].getName();
                // These two names are skipped by name only. Other static fields still go through
                // the setter lookup below.
                if ("shadow$_monitor_".equals(name) || "serialVersionUID".equals(name)) {
                    continue;
                }
                // The setter name is the field name with its first letter upper-cased. For
                // example, field name gives setName and field time gives setTime.
                String setMethodName = "set" + name.substring(0, 1).toUpperCase() + name.substring(1);//获得set方法
                // The column is looked up by the field's own name, so a column name and a field
                // name must match exactly.
                int column = cursor.getColumnIndex(name);
                Log.e(tag, "declaredFieldsType = " + declaredFields[i].getType().getSimpleName());
                try {
                    /****************************************
                     * 获得该对象的set方法，其中(参数类型,参数)
                     * obj.getClass().getDeclaredMethod(setMethodName,int.class);
                     * clazz.getDeclaredMethod(setMethodName,String.class);
                     *
                     * 说明：这里简单说一下，在上面我们判断是int类型的时候，需要使用int.class参数类型
                     * 来获得该方法，也就是说在获得方法前需要判断字段类型
                     *****************************************/

                    //invoke传参数,第一个参数是那个对象来使用,第二个是传的参数是什么,多个参数依次往后添加

                    if (declaredFields[i].getType().getSimpleName().equals("int")) {
                        // getDeclaredMethod finds only a setter declared in this class itself,
                        // with exactly the primitive or String parameter type. A missing setter is
                        // printed and that field is left at its default value.
                        obj.getClass().getDeclaredMethod(setMethodName, int.class).invoke(obj, cursor.getInt(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("String")) {
                        obj.getClass().getDeclaredMethod(setMethodName, String.class).invoke(obj, cursor.getString(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("String")) {
                        obj.getClass().getDeclaredMethod(setMethodName, String.class).invoke(obj, cursor.getString(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("long")) {
                        obj.getClass().getDeclaredMethod(setMethodName, long.class).invoke(obj, cursor.getLong(column));
                    }

                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            // The object is added even when some of its setters failed, so it can carry default
            // values for those fields.
            list.add(obj);
        }
        cursor.close();
        // Closing here also closes the shared db field, so a caller must not keep using it after
        // this call.
        db.close();
        Log.e(tag, "list = " + list);
        return list;
    }

    /*
     * 根据对象Class，得到数据表的所有数据
     * @param   clazz 储存对象的Class
     * @return  list 此数据表所有数据
     * */
    @SuppressLint("Recycle")
    public List<T> getData_history(Class clazz) {
        // Same as getData_collect. Its repeated type checks also reduce to filling int, String and
        // long fields.
        String objectName = clazz.getName().replaceAll("\\.", "_");
        db = this.getReadableDatabase();
        Cursor cursor = db.query(objectName, null, null, null, null, null, null);
        List list = new ArrayList();
        while (cursor.moveToNext()) {
            Object obj = null;
            try {
                obj = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }

            /*
             * 获取对象名字，例如objectName为User，某个字段例如name，获得该对象的set方法名setName
             * 使用invoke，调用set方法并设置值
             * 总结：使用getDeclaredFields方法，获得带所有字段的数组declaredFields；
             * 遍历declaredFields，通过反射技术获得字段对应的set方法，通过invoke给字段赋值
             * */

            Field[] declaredFields = obj.getClass().getDeclaredFields();
            for (int i = 0; i < declaredFields.length; i++) {
                String name = declaredFields[i].getName();
                if ("shadow$_monitor_".equals(name) || "serialVersionUID".equals(name)) {
                    continue;
                }
                String setMethodName = "set" + name.substring(0, 1).toUpperCase() + name.substring(1);//获得set方法
                int column = cursor.getColumnIndex(name);
                Log.e(tag, "declaredFieldsType = " + declaredFields[i].getType().getSimpleName());
                try {
                    /****************************************
                     * 获得该对象的set方法，其中(参数类型,参数)
                     * obj.getClass().getDeclaredMethod(setMethodName,int.class);
                     * clazz.getDeclaredMethod(setMethodName,String.class);
                     *
                     * 说明：这里简单说一下，在上面我们判断是int类型的时候，需要使用int.class参数类型
                     * 来获得该方法，也就是说在获得方法前需要判断字段类型
                     *****************************************/

                    //invoke传参数,第一个参数是那个对象来使用,第二个是传的参数是什么,多个参数依次往后添加

                    if (declaredFields[i].getType().getSimpleName().equals("int")) {
                        obj.getClass().getDeclaredMethod(setMethodName, int.class).invoke(obj, cursor.getInt(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("String")) {
                        obj.getClass().getDeclaredMethod(setMethodName, String.class).invoke(obj, cursor.getString(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("String")) {
                        obj.getClass().getDeclaredMethod(setMethodName, String.class).invoke(obj, cursor.getString(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("String")) {
                        obj.getClass().getDeclaredMethod(setMethodName, String.class).invoke(obj, cursor.getString(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("int")) {
                        obj.getClass().getDeclaredMethod(setMethodName, int.class).invoke(obj, cursor.getInt(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("int")) {
                        obj.getClass().getDeclaredMethod(setMethodName, int.class).invoke(obj, cursor.getInt(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("long")) {
                        obj.getClass().getDeclaredMethod(setMethodName, long.class).invoke(obj, cursor.getLong(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("long")) {
                        obj.getClass().getDeclaredMethod(setMethodName, long.class).invoke(obj, cursor.getLong(column));
                    }

                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            list.add(obj);
        }
        cursor.close();
        db.close();
        Log.e(tag, "list = " + list);
        return list;
    }

    /*
     * 根据对象Class，读取数据表中的数据
     * @param   clazz 储存对象的Class
     * @return  obj 数据表中最后一条数据对应的对象，没有数据时为null
     * */
    @SuppressLint("Recycle")
    public T getData_user(Class clazz) {
        // Stays null when the table has no rows, and null is what the method then returns.
        Object obj = null;
        String objectName = clazz.getName().replaceAll("\\.", "_");
        db = this.getReadableDatabase();
        Cursor cursor = db.query(objectName, null, null, null, null, null, null);
        // Each row replaces obj with a new instance, so after the loop only the last row's object
        // remains.
        while (cursor.moveToNext()) {
            try {
                obj = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }

            /*
             * 获取对象名字，例如objectName为User，某个字段例如name，获得该对象的set方法名setName
             * 使用invoke，调用set方法并设置值
             * 总结：使用getDeclaredFields方法，获得带所有字段的数组declaredFields；
             * 遍历declaredFields，通过反射技术获得字段对应的set方法，通过invoke给字段赋值
             * */

            Field[] declaredFields = obj.getClass().getDeclaredFields();
            for (int i = 0; i < declaredFields.length; i++) {
                String name = declaredFields[i].getName();
                if ("shadow$_monitor_".equals(name) || "serialVersionUID".equals(name)) {
                    continue;
                }
                String setMethodName = "set" + name.substring(0, 1).toUpperCase() + name.substring(1);//获得set方法
                int column = cursor.getColumnIndex(name);
                Log.e(tag, "declaredFieldsType = " + declaredFields[i].getType().getSimpleName());
                try {
                    /****************************************
                     * 获得该对象的set方法，其中(参数类型,参数)
                     * obj.getClass().getDeclaredMethod(setMethodName,int.class);
                     * clazz.getDeclaredMethod(setMethodName,String.class);
                     *
                     * 说明：这里简单说一下，在上面我们判断是int类型的时候，需要使用int.class参数类型
                     * 来获得该方法，也就是说在获得方法前需要判断字段类型
                     *****************************************/

                    //invoke传参数,第一个参数是那个对象来使用,第二个是传的参数是什么,多个参数依次往后添加

                    if (declaredFields[i].getType().getSimpleName().equals("int")) {
                        // Only int and String fields are filled here. Fields of other types keep
                        // the values the constructor gave them.
                        obj.getClass().getDeclaredMethod(setMethodName, int.class).invoke(obj, cursor.getInt(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("String")) {
                        obj.getClass().getDeclaredMethod(setMethodName, String.class).invoke(obj, cursor.getString(column));
                    }

                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        cursor.close();
        db.close();
        Log.e(tag, "list = " + obj);
        // Unchecked cast. A wrong T only shows up later as a ClassCastException where the caller
        // uses the result.
        return (T)obj;
    }

    /*
     * 插入单条数据
     * @param   setObject 所要插入数据表的对象
     * @param   clazz 储存对象的Class
     * */
    public void insert(Object setObject, Class<?> clazz) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Every non-static declared field goes into one ContentValues keyed by field name. The
        // replace call below then inserts the row, or replaces an existing row that has the same
        // primary key.
        ContentValues cv = new ContentValues();
        //获得所有字段
        for (Field field : clazz.getDeclaredFields()) {
            //检查字段是否为static,是的话就检查下一个
            if (Modifier.isStatic(field.getModifiers())) {
                // Static fields are skipped so that constants such as serialVersionUID never
                // become column values.
                continue;
            }
            //设置可见
            field.setAccessible(true);
            try {
                //获得值,把字段和值添加到ContentValues中,存到数据库
                Object value = field.get(setObject);
                // Values are stored in their string form. For example, int 5 becomes "5" and long
                // 1200 becomes "1200". A null field is stored as NULL, and SQLite converts the
                // text to the column's type where it can.
                cv.put(field.getName(), value == null ? null : value + "");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        //设置保存的表名
        db.replace(clazz.getName().replaceAll("\\.", "_"), null, cv);
        Log.e(tag, "插入数据表成功! = " + cv);
    }

    /*
     * 同时插入多条数据
     * @param   setObject   需要插入的对象
     * */
    public void insertMultipleData(List<Object> setObject) {
        // One ContentValues is reused for the whole list. It is cleared per object so no column
        // carries over from the previous object.
        ContentValues cv = new ContentValues();
        SQLiteDatabase db = this.getWritableDatabase();

        // Each object is written to the table of its own runtime class, so one list may hold
        // objects of different classes.
        for (int i = 0; i < setObject.size(); i++) {
            cv.clear();
            for (Field field : setObject.get(i).getClass().getDeclaredFields()) {
                //拿到属性名
                String name = field.getName();
                // The getter name is "get" plus the capitalised field name, looked up as a public
                // method. A field with no such getter, for example one read through an isX method,
                // throws NoSuchMethodException and is left out of the row.
                String setMethodName = "get" + name.substring(0, 1).toUpperCase() + name.substring(1);//获得get方法
                try {
                    //获取该对象的get方法
                    Method methodGet = setObject.get(i).getClass().getMethod(setMethodName);
                    //调用该对象的get方法，没有get方法的字段不保存
                    methodGet.invoke(setObject.get(i));

                    // The getter check runs before this static check. A static field without a
                    // getter is therefore dropped by the exception rather than here.
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    //设置可见
                    field.setAccessible(true);
                    try {
                        //获得值,把字段和值添加到ContentValues中,存到数据库
                        Object value = field.get(setObject.get(i));
                        // As in insert, the value is written as a string, or as NULL for a null
                        // field.
                        cv.put(field.getName(), value == null ? null : value + "");
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
            //设置保存的表名
            db.replace(setObject.get(i).getClass().getName().replaceAll("\\.", "_"), null, cv);
            Log.e(tag, "插入多条数据成功!");
        }
    }

    /*
     * 根据数据表名和id，查找数据表，
     * 判断是否存在名字或id为objectName的对象，
     * 若有，则true，否则false
     *
     * @param   clazz 储存对象的Class
     * @param   objectName  要查找的对象名字或id
     * @return  true or false
     * */
    @SuppressLint("Recycle")
    public boolean search_collect(Class clazz, String objectName) {
        // Both placeholders are bound to the same string. A call with "12" matches rows whose id
        // or whose name equals "12", so the table needs columns named id and name.
        boolean isHaving = false;
        String tableName = clazz.getName().replaceAll("\\.", "_");
        db = this.getReadableDatabase();
        //第三个参数可选,sql语句中条件 比如name like '?' 中的问号,数组按顺序应用中问号的位置
        Cursor cursor = db.query(tableName, null, "id=? or name=?", new String[]{objectName, objectName}, null, null, null);

        List list = new ArrayList();
        while (cursor.moveToNext()) {
            Object object = null;
            try {
                object = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }

            Field[] declaredFields = object.getClass().getDeclaredFields();
            for (int i = 0; i < declaredFields.length; i++) {
                String name = declaredFields[i].getName();
                if ("shadow$_monitor_".equals(name) || "serialVersionUID".equals(name)) {
                    continue;
                }
                String setMethodName = "set" + name.substring(0, 1).toUpperCase() + name.substring(1);//获得set方法
                int column = cursor.getColumnIndex(name);
                Log.e(tag, "declaredFieldsType = " + declaredFields[i].getType().getSimpleName());
                try {
                    /****************************************
                     * 获得该对象的set方法，其中(参数类型,参数)
                     * obj.getClass().getDeclaredMethod(setMethodName,int.class);
                     * clazz.getDeclaredMethod(setMethodName,String.class);
                     *
                     * 说明：这里简单说一下，在上面我们判断是int类型的时候，需要使用int.class参数类型
                     * 来获得该方法，也就是说在获得方法前需要判断字段类型
                     *****************************************/

                    //invoke传参数,第一个参数是那个对象来使用,第二个是传的参数是什么,多个参数依次往后添加

                    if (declaredFields[i].getType().getSimpleName().equals("int")) {
                        // Same mapping by column name as the read methods. Each matching row is
                        // built only to be counted.
                        object.getClass().getDeclaredMethod(setMethodName, int.class).invoke(object, cursor.getInt(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("String")) {
                        object.getClass().getDeclaredMethod(setMethodName, String.class).invoke(object, cursor.getString(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("String")) {
                        object.getClass().getDeclaredMethod(setMethodName, String.class).invoke(object, cursor.getString(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("long")) {
                        object.getClass().getDeclaredMethod(setMethodName, long.class).invoke(object, cursor.getLong(column));
                    }

                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            list.add(object);
            Log.e(tag, "object = " + object.toString());
        }

        cursor.close();
        db.close();
        // The result is true only when at least one row matched.
        if (list.size() > 0) {
            isHaving = true;
        }
        return isHaving;
    }

    /*
     * 根据数据表名和id，查找数据表，
     * 返回第一个名字或id为objectName的对象，没有则返回null
     *
     * @param   clazz 储存对象的Class
     * @param   objectName  要查找的对象名字或id
     * @return  找到的对象 or null
     * */
    @SuppressLint("Recycle")
    public T search_history(Class clazz, String objectName) {
        // Same query and row-to-object mapping as search_collect, but it returns an object instead
        // of a flag.
        String tableName = clazz.getName().replaceAll("\\.", "_");
        db = this.getReadableDatabase();
        //第三个参数可选,sql语句中条件 比如name like '?' 中的问号,数组按顺序应用中问号的位置
        Cursor cursor = db.query(tableName, null, "id=? or name=?", new String[]{objectName, objectName}, null, null, null);

        List list = new ArrayList();
        while (cursor.moveToNext()) {
            Object object = null;
            try {
                object = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }

            Field[] declaredFields = object.getClass().getDeclaredFields();
            for (int i = 0; i < declaredFields.length; i++) {
                String name = declaredFields[i].getName();
                if ("shadow$_monitor_".equals(name) || "serialVersionUID".equals(name)) {
                    continue;
                }
                String setMethodName = "set" + name.substring(0, 1).toUpperCase() + name.substring(1);//获得set方法
                int column = cursor.getColumnIndex(name);
                Log.e(tag, "declaredFieldsType = " + declaredFields[i].getType().getSimpleName());
                try {
                    /****************************************
                     * 获得该对象的set方法，其中(参数类型,参数)
                     * obj.getClass().getDeclaredMethod(setMethodName,int.class);
                     * clazz.getDeclaredMethod(setMethodName,String.class);
                     *
                     * 说明：这里简单说一下，在上面我们判断是int类型的时候，需要使用int.class参数类型
                     * 来获得该方法，也就是说在获得方法前需要判断字段类型
                     *****************************************/

                    //invoke传参数,第一个参数是那个对象来使用,第二个是传的参数是什么,多个参数依次往后添加

                    if (declaredFields[i].getType().getSimpleName().equals("int")) {
                        object.getClass().getDeclaredMethod(setMethodName, int.class).invoke(object, cursor.getInt(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("String")) {
                        object.getClass().getDeclaredMethod(setMethodName, String.class).invoke(object, cursor.getString(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("String")) {
                        object.getClass().getDeclaredMethod(setMethodName, String.class).invoke(object, cursor.getString(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("String")) {
                        object.getClass().getDeclaredMethod(setMethodName, String.class).invoke(object, cursor.getString(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("String")) {
                        object.getClass().getDeclaredMethod(setMethodName, String.class).invoke(object, cursor.getString(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("int")) {
                        object.getClass().getDeclaredMethod(setMethodName, int.class).invoke(object, cursor.getInt(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("int")) {
                        object.getClass().getDeclaredMethod(setMethodName, int.class).invoke(object, cursor.getInt(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("long")) {
                        object.getClass().getDeclaredMethod(setMethodName, long.class).invoke(object, cursor.getLong(column));
                    } else if (declaredFields[i].getType().getSimpleName().equals("long")) {
                        object.getClass().getDeclaredMethod(setMethodName, long.class).invoke(object, cursor.getLong(column));
                    }

                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            list.add(object);
            Log.e(tag, "object = " + object.toString());
        }

        cursor.close();
        db.close();
        // With several matches, the first one the cursor returned is the result.
        if (list.size() > 0) {
            return (T)list.get(0);
        } else {
            return null;
        }
    }

    /*
     * 检测数据表是否存在
     * @param   clazzTable 需要检测的数据表的Class
     * @return  true or false
     * */
    @SuppressLint("Recycle")
    public boolean tableIsExist(Class clazzTable) {
        // A null class returns false before any database is opened.
        boolean result = false;
        if (clazzTable == null) {
            return false;
        }
        try {
            SQLiteDatabase db1 = this.getReadableDatabase();
            //把类名的"."替换成"_",就是表的名字
            String clazzName = clazzTable.getName().replaceAll("\\.", "_");
            // Counts entries in SQLite's schema table that are tables with exactly this name.
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =?";
            Log.e(tag, "tableName = " + clazzName);
            // The name is bound as a parameter, so the derived table name is passed as a value and
            // not pasted into the SQL.
            Cursor cursor = db1.rawQuery(sql, new String[]{clazzName.trim()});
            if (cursor.moveToNext()) {
                if (cursor.getInt(0) > 0) {
                    result = true;
                    Log.e(tag, "存在数据表");
                }
            }
            cursor.close();
        } catch (Exception e) {
            // Any failure, including a failure to open the database, is logged, and the method
            // then reports false.
            Log.e(tag, "判断数据表是否存在 e = " + e.toString());
        }
        return result;
    }

    /**
     * Writes every non-static field of setObject except id and _id into the row whose id column
     * equals setId. The key itself is never changed.
     */
    public boolean upDate(Class objectType, Object setObject, int setId) {
        boolean isTrue = true;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        //获得所有字段
        Field[] setFields = objectType.getDeclaredFields();
        for (int i = 0; i < setFields.length; i++) {
            int flag = setFields[i].getModifiers();
            try {
                //不是static的才添加
                if (!Modifier.isStatic(flag)) {
                    setFields[i].setAccessible(true);
                    //id和_id字段不更新
                    if (!setFields[i].getName().equals("id") && !setFields[i].getName().equals("_id")) {
                        // Values are stored as their string form, and a null field as NULL.
                        cv.put(setFields[i].getName(), setFields[i].get(setObject) == null ? null : "" + setFields[i].get(setObject));
                    }
                    // Logs every non-static field value, including the id and _id fields that were
                    // left out of the update.
                    Log.e(tag, "declaredFieldsss = " + setFields[i].get(setObject));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        //设置保存的表名
        db.update(objectType.getName().replaceAll("\\.", "_"), cv, "id=?", new String[]{String.valueOf(setId)});
        // isTrue is never changed, so the method returns true whether the update touched any rows
        // or not.
        return isTrue;
    }

}

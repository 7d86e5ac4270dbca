/*
 * Loads a CSV file from the app's raw resources and answers column-based queries on it in memory.
 * The constructor reads the file as UTF-8, takes the first line as column names and each later
 * line as a row, splitting at commas and removing double quotes. Select returns the chosen columns
 * as string arrays and matches names by containment, while both SelectUseHashMap versions return
 * one map per row keyed by column name and match names case-insensitively. The two-argument
 * version also keeps only the rows whose cell equals a given value, and all the queries read the
 * arrays the constructor filled.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Use CSV File as Database
 * Read File From Resources/Raw Dir
 */
public class _CsvDbKit_Text {

    /**
     * Header names with double quotes removed; the query methods use their positions to address
     * row cells.
     */
    private String[] Columns;
    /**
     * One array per data line; each line is split on its own, so rows can differ in length.
     */
    private String[][] Rows;

    /**
     * Initialize
     *
     * @param ctx            Android-Context
     * @param CsvResourceId  FileId
     */
    public _CsvDbKit_Text(Context ctx, int CsvResourceId) {
        ArrayList listData = new ArrayList();
        try
        {
            //Open File
            BufferedReader br;
                br = new BufferedReader(new InputStreamReader(ctx.getResources().openRawResource(CsvResourceId), "utf-8"));

            //Check Read Line
            String ReadLine = br.readLine();

            //Read Columns
            String[] columns = ReadLine.split(",");
            // readLine returns null for an empty file, so split throws and the catch ends the
            // constructor with both arrays left null.
            this.Columns = new String[columns.length];
            for (int i = 0; i < columns.length; i++) {this.Columns[i] = new String(columns[i].replaceAll("\"", "").toString());}

            //Read Row
            while ((ReadLine = br.readLine()) != null) {
                // String.split drops trailing empty cells, so a line ending in commas gives a row
                // shorter than the header.
                String[] cells = ReadLine.split(",");
                for (int i = 0; i < cells.length; i++) {cells[i] = cells[i].replace("\"", "");}
                listData.add(cells);
            }

            // Rows is assigned only after the whole file is read; an exception while reading
            // leaves it null.
            this.Rows = (String[][]) listData.toArray(new String[listData.size()][]);
        }
        catch(Exception e){}
    }

    /**
     * Select Column Name to Return Data
     * @param SelectColumns Columns Name
     * @return Specify Columns DataSet
     */
    public String[][] Select(String[] SelectColumns)
    {
        ArrayList ListData = new ArrayList();
        ArrayList SelectIndex = new ArrayList();

        // Specify Selected Column Index
        for (int i = 0; i < SelectColumns.length; i++) {
            for (int j = 0; j < Columns.length; j++) {
                // Takes the first column whose name contains the upper-cased request, so "name"
                // becomes "NAME" and matches a header "NAME" or "FULLNAME", whichever comes first,
                // but not "Name". A name with no match adds no index, so the result can have fewer
                // columns than requested.
                if (Columns[j].indexOf(SelectColumns[i].toUpperCase()) > -1) {
                    SelectIndex.add(j);
                    break;
                }
            }
        }

        // Select Column Data
        for (int i = 0; i < Rows.length; i++) {
            // Cell order follows SelectIndex, which is the order of the requested names.
            String[] thisRow = new String[SelectIndex.size()];

            for (int j = 0; j < SelectIndex.size(); j++) {
                // SelectIndex is a raw list of boxed ints, so each entry is turned back into an
                // int through its string form.
                thisRow[j] = Rows[i][Integer.valueOf(SelectIndex.get(j).toString())];
            }
            ListData.add(thisRow);
        }

        return (String[][]) ListData.toArray(new String[ListData.size()][]);
    }

    /**
     * Select Column Name to Return Data
     * @param SelectColumns Columns Name
     * @return ArrayList<HashMap<String , String>>
     */
    public ArrayList<HashMap<String , String>> SelectUseHashMap(String[] SelectColumns)
    {
        ArrayList<HashMap<String , String>> ListData = new ArrayList<>();
        ArrayList SelectIndex = new ArrayList();

        // Specify Selected Column Index
        for (int i = 0; i < SelectColumns.length; i++) {
            for (int j = 0; j < Columns.length; j++) {
                // Unlike Select, the whole header must equal the requested name, ignoring case.
                if (Columns[j].compareToIgnoreCase(SelectColumns[i]) == 0) {
                    SelectIndex.add(j);
                    break;
                }
            }
        }

        // Select Column Data
        for (int i = 0; i < Rows.length; i++) {

            HashMap<String , String> thisRow = new HashMap<>();

            for (int j = 0; j < SelectIndex.size(); j++) {
                // The key uses the header's own spelling, and a row too short to reach the column
                // gets an empty string. A name requested twice writes the same key twice and
                // leaves one entry.
                thisRow.put(Columns[Integer.valueOf(SelectIndex.get(j).toString())].toString() , Integer.valueOf(SelectIndex.get(j).toString()) >= Rows[i].length ? "" : Rows[i][Integer.valueOf(SelectIndex.get(j).toString())]);
            }
            ListData.add(thisRow);
        }

        return ListData;
    }

    /**
     * Select Column Name to Return Data
     * @param SelectColumns Columns Name
     * @param Where         Condition in the form column='value'
     * @return ArrayList<HashMap<String , String>>
     */
    public ArrayList<HashMap<String , String>> SelectUseHashMap(String[] SelectColumns , String Where) {
        ArrayList<HashMap<String , String>> ListData = new ArrayList<>();
        ArrayList SelectIndex = new ArrayList();
        int whereSelectIndex = -1;
        // A condition like Area='Taipei' splits into "Area" and "'Taipei'"; the left side names
        // the column, and the right side, with single quotes removed and trimmed, becomes the
        // value.
        String[] condition = Where.split("=");

        // Specify Selected Column Index
        for (int i = 0; i < SelectColumns.length; i++) {
            for (int j = 0; j < Columns.length; j++) {
                if (Columns[j].compareToIgnoreCase(SelectColumns[i]) == 0) {
                    SelectIndex.add(j);
                    break;
                }
            }
        }

        // The condition column is found by case-insensitive equality, and the first match wins.
        for (int j = 0; j < Columns.length; j++){
            if(Columns[j].compareToIgnoreCase(condition[0].trim()) == 0){
                whereSelectIndex = j;
                break;
            }
        }

        String whereStr = condition[1].replace("'","").trim();

        // Select Column Data
        for (int i = 0; i < Rows.length; i++) {
            String[] thisListData = Rows[i];

            // Rows too short to hold the condition column are skipped.
            if(whereSelectIndex < thisListData.length){ //Where
                // Values compare case-insensitively, so the condition 'taipei' matches a cell
                // holding Taipei.
                if(thisListData[whereSelectIndex].compareToIgnoreCase(whereStr) == 0) {

                    HashMap<String , String> thisRow = new HashMap<>();

                    for (int j = 0; j < SelectIndex.size(); j++) {
                        // Selected columns past the end of a short row are filled with empty
                        // strings, as in the one-argument version.
                        if(Integer.valueOf(SelectIndex.get(j).toString()) >= Rows[i].length)
                            thisRow.put(Columns[Integer.valueOf(SelectIndex.get(j).toString())].toString() , "");
                        else {
                            thisRow.put(Columns[Integer.valueOf(SelectIndex.get(j).toString())].toString(), Rows[i][Integer.valueOf(SelectIndex.get(j).toString())]);
                        }
                    }

                    ListData.add(thisRow);
                }
            }
        }
        return ListData;
    }
}

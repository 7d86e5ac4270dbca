CREATE TABLE MapPoint (Type TEXT, Lng TEXT, Lat TEXT, Text TEXT);

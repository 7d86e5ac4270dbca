CREATE TABLE BikeInfo (Type TEXT, Name TEXT, Url TEXT, Lon TEXT, Lat TEXT);

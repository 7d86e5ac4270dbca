CREATE TABLE Crossroad (Name TEXT, Lon TEXT, Lat TEXT);

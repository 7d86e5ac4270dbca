CREATE TABLE Crossroad (Name TEXT, Lon TEXT, Lat TEXT);
INSERT INTO Crossroad VALUES ('市府路與松壽路口', '121.5645', '25.0375');
INSERT INTO Crossroad VALUES ('忠孝東路五段與市府路口', '121.5646', '25.0411');
INSERT INTO Crossroad VALUES ('忠孝西路一段與館前路口', '121.5155', '25.0462');

CREATE TABLE Dock (Id TEXT, Name TEXT, Lon TEXT, Lat TEXT);
CREATE TABLE DockInfo (Id TEXT, District TEXT, Address TEXT, Route TEXT, Fare TEXT, Facility TEXT, ImageUrl TEXT, LinkText TEXT, LinkUrl TEXT);
CREATE TABLE Flight (DockId TEXT, Time TEXT, Message TEXT);

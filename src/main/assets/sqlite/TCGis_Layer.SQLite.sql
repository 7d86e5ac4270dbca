CREATE TABLE Accident (Count TEXT, Kind TEXT, Place TEXT, Time TEXT, X1 TEXT, Y1 TEXT, X2 TEXT, Y2 TEXT, Note TEXT);
CREATE TABLE Traffic (Id TEXT, Kind TEXT, Title TEXT, Description TEXT, Type TEXT, Points TEXT, Time TEXT);
CREATE TABLE Construction (CaseNo TEXT, Title TEXT, Place TEXT, Unit TEXT, StartTime TEXT, EndTime TEXT, Time TEXT, Note TEXT);
CREATE TABLE ConstructionPoi (CaseNo TEXT, Kind TEXT, Points TEXT);

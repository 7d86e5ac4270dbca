CREATE TABLE RouteStop (RouteName TEXT, StopName TEXT, GoBack TEXT, Lon TEXT, Lat TEXT);

#!/usr/bin/env python3
"""Makes the stand-in's mapPoint.sqlite (the map points StartUp downloads) from the shipped script
src/main/assets/sqlite/mapPoint.sqlite.sql, as stubs/resources/stubserver/older_mapPoint.sqlite."""
import os
import sqlite3

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
out = os.path.join(root, "stubs/resources/stubserver/older_mapPoint.sqlite")
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
with open(os.path.join(root, "src/main/assets/sqlite/mapPoint.sqlite.sql"), encoding="utf-8") as f:
    db.executescript(f.read())
db.commit()
db.close()

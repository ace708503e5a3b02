#!/usr/bin/env bash
# Buduje wszystkie czesci i uruchamia wszystkie testy; najpierw stawia hosty, ktorych testy potrzebuja
# (Firebird 3.0 z baza ze schematu, Tomcat 9 z aplikacja manager). GreenMail testy uruchamiaja same.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/firebird.sh
bash scripts/tomcat.sh start
mvn -B install
